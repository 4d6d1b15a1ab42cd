/*
 * Binder interface with one call, send, that moves an int code and an optional Bundle between
 * processes. ResultReceiverStub is the receiving side: it registers itself under DESCRIPTOR and
 * turns transaction 1 back into a send call. asInterface hands callers either that stub, when it
 * lives in the same process, or a ResultReceiverProxy that packs the arguments into a Parcel and
 * issues a one-way transaction. The proxy's write order and the stub's read order must match
 * exactly.
 */
package app.os;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ResultReceiverInterface extends IInterface {
    public static abstract class ParcelHelper {
        private static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            // A nonzero int flag means an object follows and zero means null, matching the 1 or 0
            // the proxy writes before the Bundle.
            if (parcel.readInt() != 0) {
                return (T) creator.createFromParcel(parcel);
            }
            return null;
        }
    }

    public static abstract class ResultReceiverStub extends Binder implements ResultReceiverInterface {
        public ResultReceiverStub() {
            // Registering here lets queryLocalInterface return this stub to same-process callers,
            // so their calls skip marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        public static ResultReceiverInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ResultReceiverInterface)) ? new ResultReceiverProxy(iBinder) : (ResultReceiverInterface) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Tokens are checked only for codes in the call range, so the descriptor query below,
            // whose code lies above that range, is answered without one.
            if (code >= 1 && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                send(data.readInt(), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            }
        }

        private static class ResultReceiverProxy implements ResultReceiverInterface {
            private IBinder remote;

            ResultReceiverProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void send(int resultCode, Bundle resultData) {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY makes transact return without waiting, so reply is null and the
                    // sender learns nothing about delivery.
                    this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    // The receiving side is gone; there is nobody left to deliver the result to.
                } finally {
                    data.recycle();
                }
            }
        }
    }

    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void send(int i, Bundle bundle);
}
