/*
 * Extends an AMap BusStep with four display flags, all starting false, and copies only the bus
 * line and walk segment from a source step; firstStep and lastStep have setters but no getters
 * here.
 */
package com.evsarex.app.youjihua.view.activity.route;

import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;

public class SchemeBusStep extends BusStep {
    private boolean selected = false;
    private boolean highlighted = false;
    private boolean lastStep = false;
    private boolean firstStep = false;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean getHighlighted() {
        return highlighted;
    }

    public void setLastStep(boolean lastStep) {
        this.lastStep = lastStep;
    }

    public void setFirstStep(boolean firstStep) {
        this.firstStep = firstStep;
    }

    /**
     * With a null step both the line and the walk are left unset instead of failing.
     */
    public SchemeBusStep(BusStep busStep) {
        if (busStep == null) {
            return;
        }
        RouteBusLineItem lineItem = busStep.getBusLine();
        setBusLine(lineItem);
        RouteBusWalkItem walkItem = busStep.getWalk();
        setWalk(walkItem);
    }

}
