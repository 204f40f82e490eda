/*
 * Observable whose notifyObservers marks itself changed first, so every call reaches observers.
 */
package com.soltalio.android.godsWord;

import java.util.Observable;

public class FragmentObserver extends Observable {
    @Override
    public void notifyObservers() {
        setChanged();
        super.notifyObservers();
    }
}
