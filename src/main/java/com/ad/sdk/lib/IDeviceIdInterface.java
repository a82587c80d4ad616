/*
 * Client-side Binder stub for a remote ID service exposing getOAID and isSupport. Stub.asInterface
 * returns the binder's local implementation when present, otherwise a Proxy. The Proxy sends
 * getOAID as transaction 1 and isSupport as transaction 3, each with only the interface token.
 */
package com.ad.sdk.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdInterface extends IInterface
{

    public static abstract class Stub extends Binder implements IDeviceIdInterface
    {

        public static IDeviceIdInterface asInterface(IBinder ibinder)
        {
            // With no binder, null is returned.
            if(ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            // The instanceof check keeps a local interface of another type, registered under the
            // same descriptor, from being cast.
            if(iinterface != null && (iinterface instanceof IDeviceIdInterface))
                return (IDeviceIdInterface)iinterface;
            else
                return new Proxy(ibinder);
        }

        /**
         * Returns the shared fallback, which is null until Proxy.sDefaultImpl is set.
         */
        public static IDeviceIdInterface getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        public static class Proxy
            implements IDeviceIdInterface
        {

            public static IDeviceIdInterface sDefaultImpl;
            /**
             * Set once in the constructor and used for every transaction and by asBinder.
             */
            public IBinder mRemote;

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            @Override
            public String getOAID() throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // A false result from transact means the code was not handled; if a fallback
                    // is present, its answer is returned instead of the reply.
                    if(!mRemote.transact(1, parcel, parcel1, 0) && Stub.getDefaultImpl() != null)
                    {
                        String result = Stub.getDefaultImpl().getOAID();
                        return result;
                    }
                    // Throws the remote side's exception, if any, before the string is read.
                    parcel1.readException();
                    return parcel1.readString();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isSupport() throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    if(!mRemote.transact(3, parcel, parcel1, 0) && Stub.getDefaultImpl() != null)
                    {
                        boolean result = Stub.getDefaultImpl().isSupport();
                        return result;
                    }
                    parcel1.readException();
                    // Decodes the boolean from an int: 0 is false and any other value is true.
                    int i = parcel1.readInt();
                    return i != 0;
                }
                finally
                {
                    // Both parcels are recycled in finally, whether the call returns normally,
                    // returns through the fallback or throws.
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


    public abstract String getOAID() throws RemoteException;

    public abstract boolean isSupport() throws RemoteException;
}
