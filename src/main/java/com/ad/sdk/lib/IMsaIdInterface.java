/*
 * Client-side Binder stub for a remote advertising-ID service exposing getOAID and isSupported.
 * asInterface returns the binder's local implementation when it has one, otherwise a Proxy. The
 * Proxy sends getOAID as transaction 3 and isSupported as transaction 1 under the same interface
 * token.
 */
package com.ad.sdk.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMsaIdInterface extends IInterface
{

    public static abstract class Stub extends Binder implements IMsaIdInterface
    {

        public static IMsaIdInterface asInterface(IBinder binder)
        {
            // A null binder gives a null interface.
            if(binder == null)
                return null;
            IInterface localInterface = binder.queryLocalInterface("com.bun.lib.MsaIdInterface");
            if(localInterface != null && (localInterface instanceof IMsaIdInterface))
                return (IMsaIdInterface)localInterface;
            else
                return new Proxy(binder);
        }

        /**
         * Fallback used when a transaction is not handled; it is null until Proxy.sDefaultImpl is
         * assigned.
         */
        public static IMsaIdInterface getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        public static class Proxy
            implements IMsaIdInterface
        {

            /**
             * Static, so one fallback is shared by every Proxy instance.
             */
            public static IMsaIdInterface sDefaultImpl;
            public IBinder mRemote;

            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getOAID()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    // The token must match the descriptor the service checks; getOAID sends no
                    // arguments after it.
                    data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    // When the transaction is unhandled and a fallback is set, the fallback's
                    // value is returned without reading the reply.
                    if(!mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getOAID();
                    }
                    // Surfaces a remote exception before the string is read.
                    reply.readException();
                    return reply.readString();
                }
                finally
                {
                    // Recycled in finally, so the pooled parcels are returned even when transact
                    // or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isSupported()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    if(!mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().isSupported();
                    }
                    reply.readException();
                    // The boolean travels as an int: 0 means false, and any other value, such as 1
                    // or -1, means true.
                    return reply.readInt() != 0;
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


    public abstract String getOAID()
        throws RemoteException;

    public abstract boolean isSupported()
        throws RemoteException;
}
