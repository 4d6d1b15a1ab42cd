/*
 * Lets a result callback travel inside a Parcel as a binder, so a receiving process can send back
 * an int code and a Bundle. writeToParcel lazily creates a ResultReceiverBinder and writes it, and
 * CREATOR rebuilds an instance around the binder read back. Each incoming send ends in
 * onReceiveResult, either directly or through mHandler.
 */
package app.os;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiver implements Parcelable {
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {
        public ResultReceiver createFromParcel(Parcel parcel) {
            return new ResultReceiver(parcel);
        }

        public ResultReceiver[] newArray(int i) {
            return new ResultReceiver[i];
        }
    };
    final boolean mIsLocal;
    final Handler mHandler;
    ResultReceiverInterface mReceiver;

    class ResultDeliveryRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultDeliveryRunnable(int i, Bundle bundle) {
            this.resultCode = i;
            this.resultData = bundle;
        }

        public void run() {
            ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }

    class ResultReceiverBinder extends ResultReceiverInterface.ResultReceiverStub {
        public void send(int i, Bundle bundle) {
            Handler handler = ResultReceiver.this.mHandler;
            if (handler != null) {
                // With a Handler, delivery moves to that Handler's thread; otherwise
                // onReceiveResult runs on the calling thread, which for a remote call is a binder
                // thread.
                handler.post(new ResultDeliveryRunnable(i, bundle));
            } else {
                ResultReceiver.this.onReceiveResult(i, bundle);
            }
        }
    }

    ResultReceiver(Parcel parcel) {
        this.mIsLocal = false;
        this.mHandler = null;
        this.mReceiver = ResultReceiverInterface.ResultReceiverStub.asInterface(parcel.readStrongBinder());
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Does nothing by default, so results are dropped unless a subclass overrides it.
     */
    protected void onReceiveResult(int i, Bundle bundle) {
    }

    public void writeToParcel(Parcel parcel, int i) {
        // The lock makes concurrent writes share a single binder instead of each creating its own.
        synchronized (this) {
            if (this.mReceiver == null) {
                this.mReceiver = new ResultReceiverBinder();
            }
            parcel.writeStrongBinder(this.mReceiver.asBinder());
        }
    }
}
