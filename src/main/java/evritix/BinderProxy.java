/*
 * IInterface wrapper around an IBinder that builds token-prefixed request parcels and runs
 * synchronous transactions for subclasses.
 */
package evritix;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {

    public final IBinder binder;

    public final Parcel newInterfaceParcel() {
        Parcel parcel = Parcel.obtain();
        // The token lets the remote side check that the request targets the interface it
        // implements.
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return parcel;
    }

    public final Parcel transactAndRead(int transactionId, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(transactionId, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // The request parcel is recycled in every case, so callers must not reuse it. On
            // success the caller owns the reply and must recycle it.
            data.recycle();
        }
    }

    public BinderProxy(IBinder iBinder) {
        binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
