/*
 * Counts players per side in a Hashtable-backed Dictionary. addParty raises a side's tally,
 * starting it at one on first use, and getPartyQuantity reads that tally, reporting zero for a
 * side never added.
 */
package com.jalraro.masoi.Models;

import java.util.Dictionary;
import java.util.Hashtable;

public class PartyController {

    private Dictionary<Party, Integer> partyStatus;

    public PartyController() {
        partyStatus = new Hashtable<>();
    }

    public void addParty(Party party) {
        if(partyStatus.get(party) == null) {
            partyStatus.put(party, 1);
        }
        else {
            int value = partyStatus.get(party);
            partyStatus.put(party, ++value);
        }
    }

    public int getPartyQuantity(Party party) {
        return partyStatus.get(party) != null ? partyStatus.get(party) : 0;
    }
}
