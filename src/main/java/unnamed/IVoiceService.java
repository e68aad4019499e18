package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The voice side of the app's main service, as a bound screen sees it: whether the connected TV takes
 * voice input, and a voice control command to send to it.
 */
public interface IVoiceService extends IInterface {
    boolean isVoiceReady() throws RemoteException;

    void sendCommand(String command) throws RemoteException;

    /** The service's side; the app binds in its own process, so the binder is the service itself. */
    abstract class Stub extends Binder implements IVoiceService {
        public static IVoiceService asInterface(IBinder binder) {
            return binder instanceof IVoiceService ? (IVoiceService) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
