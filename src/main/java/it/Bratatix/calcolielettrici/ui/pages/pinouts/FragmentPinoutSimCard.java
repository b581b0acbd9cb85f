package it.Bratatix.calcolielettrici.ui.pages.pinouts;

import it.lannono.calcolielettrici.huawei.R;

import app.attrs.AttributeHolder;

public final class FragmentPinoutSimCard extends FragmentPinoutBase {
    @Override
    public final void setupPinouts() {
        // A single entry with one drawable for both image slots, its pin table, and isImageInDarkBackground
        // set.
        AttributeHolder simCard = new AttributeHolder(R.string.sim_card,
                R.drawable.pinout_sim_card,
                R.drawable.pinout_sim_card,
                R.array.sim_card);
        simCard.resourceIndex = R.string.sim_cardcard_descrizione;
        simCard.isImageInDarkBackground = true;
        addPinouts(simCard);
    }
}
