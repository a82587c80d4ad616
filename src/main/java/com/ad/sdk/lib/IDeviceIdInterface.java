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

        public static IDeviceIdInterface asInterface(IBinder binder)
        {
            // With no binder, null is returned.
            if(binder == null)
                return null;
            IInterface localInterface = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            // The instanceof check keeps a local interface of another type, registered under the
            // same descriptor, from being cast.
            if(localInterface != null && (localInterface instanceof IDeviceIdInterface))
                return (IDeviceIdInterface)localInterface;
            else
                return new Proxy(binder);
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
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // A false result from transact means the code was not handled; if a fallback
                    // is present, its answer is returned instead of the reply.
                    if(!mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getOAID();
                    }
                    // Throws the remote side's exception, if any, before the string is read.
                    reply.readException();
                    return reply.readString();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSupport() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    if(!mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().isSupport();
                    }
                    reply.readException();
                    // Decodes the boolean from an int: 0 is false and any other value is true.
                    return reply.readInt() != 0;
                }
                finally
                {
                    // Both parcels are recycled in finally, whether the call returns normally,
                    // returns through the fallback or throws.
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


    public abstract String getOAID() throws RemoteException;

    public abstract boolean isSupport() throws RemoteException;
}
