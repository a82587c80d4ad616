/*
 * A Binder interface for asking a remote service for an open id, given a package name, an app id
 * and a caller id. asInterface returns the in-process implementation when the binder holds one
 * under the interface descriptor. Otherwise it wraps the binder in OpenIdProxy, which marshals the
 * call into a Parcel transaction.
 */
package com.ad.sdk.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdService extends IInterface {
    String getOpenId(String packageName, String appId, String callerId) throws RemoteException;
    abstract class OpenIdStub extends Binder implements OpenIdService {
        public static OpenIdService asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface iin = obj
                    .queryLocalInterface("com.heytap.openid.IOpenID");
            if ((iin != null) && (iin instanceof OpenIdService)) {
                return (OpenIdService) iin;
            } else
                return new OpenIdProxy(obj);
        }
        public static OpenIdService getDefaultImpl(){
            return OpenIdProxy.defaultImpl;
        }

        public static class OpenIdProxy implements OpenIdService {
            public static OpenIdService defaultImpl;

            public IBinder remote;

            public OpenIdProxy(IBinder obj) {
                remote = obj;
            }

            public IBinder asBinder() {
                return remote;
            }

            public String getOpenId(String packageName, String appId, String callerId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // The token and the three strings must be written in the order the remote side
                    // reads them. Transaction code 1 with flags 0 makes a blocking call.
                    _data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    _data.writeString(packageName);
                    _data.writeString(appId);
                    _data.writeString(callerId);
                    boolean _status = remote.transact(1, _data,
                            _reply, 0);
                    // If the transaction is not handled and a static default implementation is
                    // set, the call is delegated to it. The finally block still recycles both
                    // parcels.
                    if (!_status && OpenIdStub.getDefaultImpl() != null) {
                        return OpenIdStub.getDefaultImpl().getOpenId(packageName, appId, callerId);
                    }
                    // readException rethrows any exception the remote side wrote, before the
                    // result string is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }
    }
}
