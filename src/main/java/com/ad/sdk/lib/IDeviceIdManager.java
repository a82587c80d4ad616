/*
 * Client-side Binder stub for a remote device-ID service with one call, getDeviceId.
 * Stub.asInterface turns an IBinder into an IDeviceIdManager. Proxy marshals each call into
 * Parcels and sends it as transaction 2.
 */
package com.ad.sdk.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdManager extends IInterface
{

    public static abstract class Stub extends Binder implements IDeviceIdManager
    {

        public static IDeviceIdManager asInterface(IBinder binder)
        {
            // A null binder yields null rather than a proxy.
            if(binder == null)
                return null;
            IInterface localInterface = binder.queryLocalInterface("com.coolpad.deviceidsupport.IDeviceIdManager");
            // When the binder lives in this process and already implements the interface, it is
            // used directly without marshalling.
            if(localInterface != null && (localInterface instanceof IDeviceIdManager))
                return (IDeviceIdManager)localInterface;
            else
                return new Proxy(binder);
        }

        /**
         * Returns the static fallback, which is null until something assigns Proxy.sDefaultImpl.
         */
        public static IDeviceIdManager getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        public static class Proxy
            implements IDeviceIdManager
        {

            public static IDeviceIdManager sDefaultImpl;
            public IBinder mRemote;

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            @Override
            public String getDeviceId(String s) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                    data.writeString(s);
                    // If the remote side reports the code as unhandled and a fallback is set, the
                    // call goes to that fallback instead of reading the reply.
                    if(!mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getDeviceId(s);
                    }
                    // Rethrows any exception written by the remote side before the string result
                    // is read.
                    reply.readException();
                    return reply.readString();
                }
                finally
                {
                    // Both parcels go back to the pool on every exit path, including exceptions
                    // and the fallback return.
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


    public abstract String getDeviceId(String s) throws RemoteException;
}
