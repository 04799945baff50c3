/*
 * Binder interface with three remote calls, returning an id string and two boolean flags.
 */
package evritix;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isOptedOut() throws RemoteException;

    boolean isLimited() throws RemoteException;
}
