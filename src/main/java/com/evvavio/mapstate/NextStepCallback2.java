/*
 * Runs after finishStep's internal page pop: it moves the owning navigation state to its next
 * task, performs that task and shows the current fragment again, which finishStep had hidden.
 * finishStep only installs this listener when another task remains, so the increased index stays
 * within the step list.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;

class NextStepCallback2 extends MapActionListener {
    final RouteNavigationState2 owner;
    private final PageManager mapController;

    NextStepCallback2(RouteNavigationState2 owner, PageManager mapController) {
        this.owner = owner;
        this.mapController = mapController;
    }

    @Override
    public void onStop(MapParams params) {
        ++this.owner.stepIndex;
        this.owner.currentStep = this.owner.steps.get(this.owner.stepIndex);
        this.owner.currentStep.perform();
        this.mapController.setCurrentFragmentVisible(true);
    }
}
