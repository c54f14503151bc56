/*
 * Binder interface for three string queries, with its client-side stub. asInterface returns the
 * in-process object when the binder holds one for the descriptor. Otherwise it returns a Proxy,
 * which turns each method into a synchronous transact on the remote binder.
 */
package app.client.beta.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder interface of a vendor identifier service, as RemoteLocationClient calls it. */
public interface IBetaService extends IInterface {

    String getDeviceInfo(String packageName) throws RemoteException;

    String getOaid() throws RemoteException;

    String getSerialNumber(String packageName) throws RemoteException;

    abstract class BetaStub extends Binder implements IBetaService {

        /**
         * Keys the local-interface lookup and is written as the interface token of each request.
         */
        static final String DESCRIPTOR = "app.client.beta.aidl.IBetaService";

        public static IBetaService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A local object that is not an IBetaService also falls back to a Proxy.
            return local instanceof IBetaService ? (IBetaService) local : new Proxy(binder);
        }

        static class Proxy implements IBetaService {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Common path of the three methods: write the token, then the argument only when it is
             * non-null, make a blocking transact, call readException to rethrow any exception the
             * service reported, and read one string back. Both parcels are recycled in finally,
             * even when the call throws.
             */
            private String call(int code, String argument) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (argument != null) {
                        data.writeString(argument);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getDeviceInfo(String packageName) throws RemoteException {
                // Codes count up from FIRST_CALL_TRANSACTION in declaration order and must match
                // the service's numbering.
                return call(FIRST_CALL_TRANSACTION, packageName);
            }

            @Override
            public String getOaid() throws RemoteException {
                return call(FIRST_CALL_TRANSACTION + 1, null);
            }

            @Override
            public String getSerialNumber(String packageName) throws RemoteException {
                return call(FIRST_CALL_TRANSACTION + 2, packageName);
            }
        }
    }
}
