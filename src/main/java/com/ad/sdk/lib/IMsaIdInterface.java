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

        public static IMsaIdInterface asInterface(IBinder ibinder)
        {
            // A null binder gives a null interface.
            if(ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("com.bun.lib.MsaIdInterface");
            if(iinterface != null && (iinterface instanceof IMsaIdInterface))
                return (IMsaIdInterface)iinterface;
            else
                return new Proxy(ibinder);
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
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    // The token must match the descriptor the service checks; getOAID sends no
                    // arguments after it.
                    parcel.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    // When the transaction is unhandled and a fallback is set, the fallback's
                    // value is returned without reading the reply.
                    if(!mRemote.transact(3, parcel, parcel1, 0) && Stub.getDefaultImpl() != null)
                    {
                        String result = Stub.getDefaultImpl().getOAID();
                        return result;
                    }
                    // Surfaces a remote exception before the string is read.
                    parcel1.readException();
                    return parcel1.readString();
                }
                finally
                {
                    // Recycled in finally, so the pooled parcels are returned even when transact
                    // or readException throws.
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public boolean isSupported()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    if(!mRemote.transact(1, parcel, parcel1, 0) && Stub.getDefaultImpl() != null)
                    {
                        boolean result = Stub.getDefaultImpl().isSupported();
                        return result;
                    }
                    parcel1.readException();
                    // The boolean travels as an int: 0 means false, and any other value, such as 1
                    // or -1, means true.
                    int i = parcel1.readInt();
                    return i != 0;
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


    public abstract String getOAID()
        throws RemoteException;

    public abstract boolean isSupported()
        throws RemoteException;
}
