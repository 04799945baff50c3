package evritix;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends BinderProxy implements AdvertisingIdService {
    @Override
    public final String getId() throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        // Transaction codes 1, 2 and 6 must match the method numbering on the service side.
        Parcel obtainAndRead = transactAndRead(1, parcel);
        String string = obtainAndRead.readString();
        // The string is read before recycling, because a recycled parcel must not be read again.
        obtainAndRead.recycle();
        return string;
    }

    @Override
    public final boolean isOptedOut() throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        parcel.writeInt(1);
        Parcel obtainAndRead = transactAndRead(2, parcel);
        // Any nonzero int reads as true. The reply is recycled whether the result is true or
        // false.
        boolean z = obtainAndRead.readInt() != 0;
        obtainAndRead.recycle();
        return z;
    }

    @Override
    public final boolean isLimited() throws RemoteException {
        Parcel obtainAndRead = transactAndRead(6, newInterfaceParcel());
        boolean z = obtainAndRead.readInt() != 0;
        obtainAndRead.recycle();
        return z;
    }

    public AdvertisingIdServiceProxy(IBinder iBinder) {
        super(iBinder);
    }
}
