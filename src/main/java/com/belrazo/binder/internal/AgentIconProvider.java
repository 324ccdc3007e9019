/*
 * Builds list rows from a list of agent entities. getRowCount is the list size, and convert turns
 * one row index into an item. The item's icon is chosen from the agent's OS type code and password
 * flag, its value is the agent's name, and online agents are marked expanded with a disclosure
 * accessory.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.XeAgent;

import java.util.ArrayList;

public final class AgentIconProvider extends ModelConverter {
    public ArrayList agents = null;

    public AgentIconProvider() {
        this.agents = new ArrayList();
    }

    @Override
    public final int getRowCount() {
        return agents.size();
    }

    /**
     * An index outside the list returns a fresh item with its defaults. Icon examples: type 10
     * unlocked gets the windows selector, 100 locked gets the locked windows selector, 100
     * unlocked gets the mac selector, and an unlisted code such as 50 gets the cloud selector.
     */
    public final ExpandableItem convert(IndexPath index) {
        int pos = index.row;
        ExpandableItem item = new ExpandableItem();
        if (pos >= 0 && pos < agents.size()) {
            XeAgent agent = (XeAgent) agents.get(pos);
            // Codes 0, 10, 20 and 30 take the windows branch at the else-if below; code 100 is
            // handled inside this block and every other code falls to cloud.
            if (agent == null || (agent.getOsType() != 20 && agent.getOsType() != 30 &&
                    agent.getOsType() != 10 && agent.getOsType() != 0)) {
                if (agent != null && agent.getOsType() == 100) {
                    if (agent.isPasswordProtected()) {
                        item.position = R.drawable.selector_computer_win_locked;
                    } else {
                        item.position = R.drawable.selector_computer_mac;
                    }
                } else {
                    item.position = R.drawable.selector_computer_cloud;
                }
            } else if (agent.isPasswordProtected()) {
                item.position = R.drawable.selector_computer_win_locked;
            } else {
                item.position = R.drawable.selector_computer_win;
            }
            item.expanded = agent.isOnline();
            item.setValue(agent.getName());
            // The accessory follows the same online flag as expanded, so only online agents show a
            // disclosure.
            item.disclosureType = agent.isOnline() ? AccessoryType.DISCLOSURE : AccessoryType.NONE;
        }

        return item;
    }
}
