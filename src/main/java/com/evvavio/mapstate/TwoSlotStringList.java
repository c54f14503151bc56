/*
 * A string list that starts with two empty entries and holds its owning MapState.
 */
package com.evvavio.mapstate;

import java.util.ArrayList;

class TwoSlotStringList extends ArrayList<String> {
  TwoSlotStringList(MapState state) {
    super();

    owner = state;

    // Two empty slots
    add("");
    add("");
  }

  final MapState owner;
}
