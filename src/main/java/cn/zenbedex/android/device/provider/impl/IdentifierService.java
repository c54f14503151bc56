/*
 * Wraps a binder in the IdentifierService interface. asInterface returns the local object when one
 * is attached under DESCRIPTOR and otherwise wraps the binder in a Proxy. queryInfo writes the
 * interface token and three strings, makes the first transaction and reads back one string.
 */
package cn.zenbedex.android.device.provider.impl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder interface of the vendor identifier service SignatureIdProvider binds to. */
interface IdentifierService extends IInterface {

    abstract class Stub extends Binder implements IdentifierService {

        static final String DESCRIPTOR = "cn.zenbedex.android.device.provider.impl.IdentifierService";

        static IdentifierService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from this process answers queryLocalInterface with its own object, so calls
            // skip marshalling. A remote binder yields null here and is wrapped in a Proxy.
            return local instanceof IdentifierService ? (IdentifierService) local : new Proxy(binder);
        }

        static class Proxy implements IdentifierService {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            String queryInfo(String packageName, String signatureHash, String infoType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(signatureHash);
                    data.writeString(infoType);
                    remote.transact(FIRST_CALL_TRANSACTION, data, reply, 0);
                    // readException rethrows any exception the remote side wrote into the reply,
                    // before the string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Recycling both parcels in finally returns them to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
