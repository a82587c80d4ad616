/*
 * Client-side Binder stub for a remote service with one call, getUdid. It is sent as transaction 1
 * carrying only the interface token and is answered with a string.
 */
package com.ad.sdk.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface
{

    public static abstract class Stub extends Binder implements IDeviceIdService
    {

        public static IDeviceIdService asInterface(IBinder binder)
        {
            if(binder == null)
                return null;
            // Uses the binder's in-process implementation when it has one; otherwise every call
            // goes through a new Proxy.
            IInterface localInterface = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if(localInterface != null && (localInterface instanceof IDeviceIdService))
                return (IDeviceIdService)localInterface;
            else
                return new Proxy(binder);
        }

        /**
         * Null unless Proxy.sDefaultImpl has been assigned; the proxy consults it only when a
         * transaction goes unhandled.
         */
        public static IDeviceIdService getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        public static class Proxy
            implements IDeviceIdService
        {

            public static IDeviceIdService sDefaultImpl;
            /**
             * The remote binder that every transaction is sent to; asBinder returns it as well.
             */
            public IBinder mRemote;

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            @Override
            public String getUdid() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    // When transact returns false and a fallback exists, the fallback answers and
                    // the reply parcel is never read.
                    if(!mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getUdid();
                    }
                    reply.readException();
                    // The reply holds a possible exception first, then the string.
                    return reply.readString();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public Proxy(IBinder binder)
            {
                mRemote = binder;
            }
        }
    }


    public abstract String getUdid() throws RemoteException;
}
