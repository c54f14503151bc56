/*
 * Defines a Binder IPC interface with five calls that return a flag or configuration and settings
 * strings, plus its Stub. asInterface hands back the local object when the binder lives in the
 * same process, otherwise it wraps the binder in a Proxy. The Proxy marshals each call into a
 * Parcel, sends it with a transaction code and reads the reply. On the service side, onTransact
 * maps each code back to the matching method and writes the result. The descriptor strings used
 * for interface tokens and local lookup are produced at runtime by the decrypt helpers.
 */
package remote.aidl.service;

import android.os.Binder;

/**
 * AIDL 远程接口
 */
public interface ConfigService extends android.os.IInterface {
    /**
     * Travels as TRANSACTION_isEnabled; the result crosses the binder as an int, 1 for true and 0
     * for false.
     */
    boolean isEnabled() throws android.os.RemoteException;

    String getConfig() throws android.os.RemoteException;

    String getConfig(String key) throws android.os.RemoteException;

    String getSettings() throws android.os.RemoteException;

    String getSettings(String key) throws android.os.RemoteException;

    /**
     * A service subclasses Stub, implements the five methods and returns it as its binder, and
     * onTransact then dispatches incoming calls to those methods.
     */
    abstract class Stub extends Binder implements ConfigService {
        private static final String DESCRIPTOR = decrypt("", 65);

        public static ConfigService asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a proxy.
            if ((obj == null)) {
                return null;
            }
            // A non-null local interface means the binder is in this process, so calls go straight
            // to the object without marshalling.
            android.os.IInterface iin = obj.queryLocalInterface(decrypt("", 19));
            if (((iin != null) && (iin instanceof ConfigService))) {
                return ((ConfigService) iin);
            }
            return new ConfigService.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Each case passes this descriptor to enforceInterface, which throws if the caller's
            // interface token does not match it.
            String descriptor = decrypt("", 105);
            switch (code) {
                // Answers a descriptor query without calling any method.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                // Code and method pairing: TRANSACTION_getInt serves getConfig(),
                // TRANSACTION_getCOnfigByKey serves getSettings(), TRANSACTION_getCOnfigByKeyWithF
                // serves getConfig(String) and TRANSACTION_getCOnfigByKeyWithFF serves
                // getSettings(String); Proxy uses the same pairing.
                case TRANSACTION_getInt: {
                    data.enforceInterface(descriptor);
                    String _result = this.getConfig();
                    // writeNoException comes before the value because the proxy calls
                    // readException before it reads the result.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCOnfigByKey: {
                    data.enforceInterface(descriptor);
                    String _result = this.getSettings();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isEnabled: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isEnabled();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getCOnfigByKeyWithF: {
                    data.enforceInterface(descriptor);
                    // The key is read right after the interface token, the same position in which
                    // the proxy writes it.
                    String _result = this.getConfig(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCOnfigByKeyWithFF: {
                    data.enforceInterface(descriptor);
                    String _result = this.getSettings(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            // Unrecognised codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side half that holds the remote binder and turns each method call into a
         * transaction.
         */
        private static class Proxy implements ConfigService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            // 将十六进制文本转为字节，再按链式异或还原字符串
            private static String decrypt(String encry, int seed) {
                try {
                    // Proxy's helper mixes the seed with 90 and masks the first byte with 96,
                    // where Stub's helper uses 73 and 1, so the two give different output for the
                    // same input.
                    int keyRight = (seed ^ 90);
                    int len = (encry.length() / 2);
                    char[] chars = encry.toCharArray();
                    byte[] buff = new byte[len];
                    for (int i = 0; (i < len); i++) {
                        // Two input characters make one byte: the lookup index of the first gives
                        // the high four bits and the index of the second gives the low four bits.
                        buff[i] = ((byte) ((("".indexOf(chars[(i * 2)]) << 4) | "".indexOf(chars[((i * 2) + 1)]))));
                    }
                    buff[0] = ((byte) (buff[0] ^ 96));
                    byte pre = buff[0];
                    for (int j = 1; (j < len); j++) {
                        // Each byte is XORed with the previously decoded byte and keyRight, for
                        // example pre 0x41, stored byte 0x10 and keyRight 0x0B give 0x5A, which
                        // then becomes pre for the next byte.
                        buff[j] = ((byte) (pre ^ buff[j] ^ keyRight));
                        pre = buff[j];
                    }
                    return new String(buff, "");
                } catch (Exception e) {
                    // Any exception, whether from indexing or from the charset lookup, is printed
                    // and the method returns an empty string.
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * Fallback implementation shared by all proxies and consulted only when transact
             * returns false; nothing in this class assigns it.
             */
            public static ConfigService sDefaultImpl;

            @Override
            public boolean isEnabled() throws android.os.RemoteException {
                // Both parcels come from the pool and are recycled in finally on every path,
                // including the early return to the default implementation.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(decrypt("", 85));
                    // transact returns false when the remote side did not handle the code, and
                    // then the call is retried on the default implementation if one is set.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isEnabled, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isEnabled();
                    }
                    // readException rethrows an exception that the service wrote into the reply;
                    // otherwise the result follows it.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getConfig() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decrypt("", 5));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getInt, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getConfig();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getConfig(String key) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decrypt("", 72));
                    // The key is written after the token, matching the order in which onTransact
                    // reads it.
                    _data.writeString(key);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getCOnfigByKeyWithF, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getConfig(key);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSettings() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decrypt("", 54));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getCOnfigByKey, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getSettings();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSettings(String key) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decrypt("", 2));
                    _data.writeString(key);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getCOnfigByKeyWithFF, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getSettings(key);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Returns the fallback that every Proxy method uses when transact fails.
         */
        public static ConfigService getDefaultImpl() {
            return ConfigService.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and are shared by Stub and Proxy, so a
         * peer built with different offsets would dispatch a call to another method.
         */
        static final int TRANSACTION_isEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getInt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getCOnfigByKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getCOnfigByKeyWithF = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getCOnfigByKeyWithFF = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);

        // 将十六进制文本转为字节，再按链式异或还原字符串
        private static String decrypt(String encry, int seed) {
            try {
                // Stub's variant of the helper: seed XOR 73 for the chain key and a mask of 1 on
                // the first byte.
                int keyRight = (seed ^ 73);
                int len = (encry.length() / 2);
                char[] chars = encry.toCharArray();
                byte[] buff = new byte[len];
                for (int i = 0; (i < len); i++) {
                    buff[i] = ((byte) ((("".indexOf(chars[(i * 2)]) << 4) | "".indexOf(chars[((i * 2) + 1)]))));
                }
                // The first byte has no predecessor to chain with, so only the fixed mask is
                // removed from it.
                buff[0] = ((byte) (buff[0] ^ 1));
                byte pre = buff[0];
                for (int j = 1; (j < len); j++) {
                    buff[j] = ((byte) (pre ^ buff[j] ^ keyRight));
                    pre = buff[j];
                }
                return new String(buff, "");
            } catch (Exception e) {
                // On any failure the stack trace is printed and an empty string is returned
                // instead of a descriptor.
                e.printStackTrace();
            }
            return "";
        }
    }

}
