/*
 * Declares one callback through which an implementer receives a boolean open flag.
 */
package com.app.ezbottleservice.fragment.rewards;

public interface MenuDialogInterface {
    void onMenuOpenRes(boolean isOpen);
}
