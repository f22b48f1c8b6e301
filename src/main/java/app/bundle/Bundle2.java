/*
 * Mutable holder that pairs a TagExpandableAdapter with an ExpandableGroupList in public fields.
 */
package app.bundle;

import filter.TagExpandableAdapter;

import expandable.ExpandableGroupList;

public final class Bundle2 {

    public TagExpandableAdapter primary;
    public ExpandableGroupList secondary;

}
