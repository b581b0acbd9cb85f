/*
 * Mutable record for one contributor: a fixed index, with name, source and details set after
 * construction, and a list where addEntry appends LinkEntry items, duplicates kept.
 */
package app.about;

import java.util.ArrayList;

import core.ActionTarget;
import app.ui.links.LinkEntry;

public final class ContributorEntry
{
    public StoreSource source;
    public final int index;
    public String name;
    public ActionTarget details;
    public final ArrayList items;

    public ContributorEntry(int index) {
        this.index = index;
        this.items = new ArrayList();
    }

    public final void addEntry(LinkEntry entry) {
        this.items.add(entry);
    }
}
