// Stand-in for Play services' IObjectWrapper: an android.os.IInterface read back from an IBinder.
package com.google.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {

    class Stub {

        private Stub() {
        }

        // The interface behind a binder: its local one when it is an IObjectWrapper, else one that hands on to the binder.
        public static IObjectWrapper asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(IObjectWrapper.class.getName());
            if (local instanceof IObjectWrapper) {
                return (IObjectWrapper) local;
            }
            return new IObjectWrapper() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
