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

        public static IDeviceIdManager asInterface(IBinder ibinder)
        {
            // A null binder yields null rather than a proxy.
            if(ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("com.coolpad.deviceidsupport.IDeviceIdManager");
            // When the binder lives in this process and already implements the interface, it is
            // used directly without marshalling.
            if(iinterface != null && (iinterface instanceof IDeviceIdManager))
                return (IDeviceIdManager)iinterface;
            else
                return new Proxy(ibinder);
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
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                    parcel.writeString(s);
                    // If the remote side reports the code as unhandled and a fallback is set, the
                    // call goes to that fallback instead of reading the reply.
                    if(!mRemote.transact(2, parcel, parcel1, 0) && Stub.getDefaultImpl() != null)
                    {
                        String result = Stub.getDefaultImpl().getDeviceId(s);
                        return result;
                    }
                    // Rethrows any exception written by the remote side before the string result
                    // is read.
                    parcel1.readException();
                    return parcel1.readString();
                }
                finally
                {
                    // Both parcels go back to the pool on every exit path, including exceptions
                    // and the fallback return.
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


    public abstract String getDeviceId(String s) throws RemoteException;
}
