/*
 * Binder client for a remote service answering three queries. asInterface returns the local object
 * when the binder belongs to this process and otherwise wraps it in Proxy. Proxy sends each query
 * as a transaction numbered from FIRST_CALL_TRANSACTION in declaration order: isActive,
 * getDeviceId, then getSerialNumber.
 */
package service.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder interface of a vendor identifier service, as AidlInfoBinder calls it. */
public interface IService extends IInterface {

    boolean isActive() throws RemoteException;

    String getDeviceId() throws RemoteException;

    String getSerialNumber() throws RemoteException;

    abstract class Stub extends Binder implements IService {

        /**
         * Written as the interface token of every transaction; the service side must expect this
         * same string.
         */
        static final String DESCRIPTOR = "service.remote.IService";

        public static IService asInterface(IBinder binder) {
            // A null binder gives null, not a proxy.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IService ? (IService) local : new Proxy(binder);
        }

        static class Proxy implements IService {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Shared send path: the request parcel is recycled here, while reply belongs to the
             * caller, who recycles it. readException rethrows an exception the remote side wrote
             * into the reply.
             */
            private Parcel call(int code, Parcel reply) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public boolean isActive() throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // The answer arrives as an int; any nonzero value reads as true.
                    return call(FIRST_CALL_TRANSACTION, reply).readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    return call(FIRST_CALL_TRANSACTION + 1, reply).readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getSerialNumber() throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    return call(FIRST_CALL_TRANSACTION + 2, reply).readString();
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
