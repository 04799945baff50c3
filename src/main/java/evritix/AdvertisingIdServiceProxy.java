/*
 * Client side of AdvertisingIdService. Each call builds a request parcel that starts with the
 * interface token and sends it through transactAndRead with a fixed transaction code. It then
 * reads one value from the reply and recycles the reply.
 */
package evritix;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends BinderProxy implements AdvertisingIdService {
    @Override
    public final String getId() throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        Parcel reply = transactAndRead(1, parcel);
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean isOptedOut() throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        // isOptedOut alone sends an extra int argument of 1 after the token.
        parcel.writeInt(1);
        Parcel reply = transactAndRead(2, parcel);
        // A reply int of 0 gives false, and any other value gives true.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isLimited() throws RemoteException {
        Parcel reply = transactAndRead(6, newInterfaceParcel());
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    public AdvertisingIdServiceProxy(IBinder iBinder) {
        super(iBinder);
    }
}
