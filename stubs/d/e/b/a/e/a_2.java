// Stand-in for a binder interface: an android.os.IInterface read back from an IBinder.
package d.e.b.a.e;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {

    class a_3 {

        private a_3() {
        }

        // The interface behind a binder: its local one when it is an a_2, else one that hands on to the binder.
        public static a_2 u0(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(a_2.class.getName());
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return new a_2() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
