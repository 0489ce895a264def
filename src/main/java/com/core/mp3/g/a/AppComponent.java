/*
 * Application-scope contract that supplies the shared DataManager and injects the application
 * object.
 */
package com.core.mp3.g.a;

import com.core.mp3.ApplicationImpl;
import com.core.mp3.f.DataManager;

public interface AppComponent {

    DataManager getDataManager();

    void injectApplication(ApplicationImpl app);
}
