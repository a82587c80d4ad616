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

        public static IDeviceIdService asInterface(IBinder ibinder)
        {
            if(ibinder == null)
                return null;
            // Uses the binder's in-process implementation when it has one; otherwise every call
            // goes through a new Proxy.
            IInterface iinterface = ibinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if(iinterface != null && (iinterface instanceof IDeviceIdService))
                return (IDeviceIdService)iinterface;
            else
                return new Proxy(ibinder);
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
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    // When transact returns false and a fallback exists, the fallback answers and
                    // the reply parcel is never read.
                    if(!mRemote.transact(1, parcel, parcel1, 0) && Stub.getDefaultImpl() != null)
                    {
                        String result = Stub.getDefaultImpl().getUdid();
                        return result;
                    }
                    parcel1.readException();
                    // The reply holds a possible exception first, then the string.
                    return parcel1.readString();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public Proxy(IBinder ibinder)
            {
                mRemote = ibinder;
            }
        }
    }


    public abstract String getUdid() throws RemoteException;
}
