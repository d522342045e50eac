/*
 * Pushes an SdkInstance to Observable observers. setChanged runs first because notifyObservers
 * skips observers otherwise.
 */
package inapp.events

import java.util.Observable
import sdk.analytics.model.SdkInstance

class InstanceChangeNotifier : Observable() {

    fun notifyInstanceChanged(sdkInstance: SdkInstance) {
        setChanged()

        notifyObservers(sdkInstance)
    }
}
