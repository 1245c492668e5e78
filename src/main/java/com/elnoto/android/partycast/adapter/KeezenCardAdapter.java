/*
 * Shows the player's cards for the Keezen game in a RecyclerView and reports a tapped card, with
 * its row index, to a KeezenCardSelectListener. setCards keeps the given list and appends a
 * throw-away card whose enabled state depends on the other cards. onBindViewHolder turns each
 * item's string id into a KeezenCard constant that supplies image, title and description. It also
 * disables rows not marked enabled and saves the row index for KeezenCardClickListener.
 */
package com.elnoto.android.partycast.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.enums.KeezenCard;
import com.elnoto.android.partycast.pojos.keezen.KeezenCardItem;

import java.util.ArrayList;

public class KeezenCardAdapter extends RecyclerView.Adapter<KeezenCardViewHolder> {

    /**
     * May be null; KeezenCardClickListener skips taps while it is null.
     */
    KeezenCardSelectListener listener;
    ArrayList<KeezenCardItem> cards = new ArrayList<>();


    public KeezenCardAdapter(KeezenCardSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public KeezenCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keezen_card, parent, false);
        KeezenCardViewHolder pvh = new KeezenCardViewHolder(v);
        // The tag lets KeezenCardClickListener reach the holder from the tapped view's parent.
        v.setTag(pvh);
        pvh.linearLayout.setOnClickListener(clickListener);
        return pvh;
    }

    @Override
    public void onBindViewHolder(KeezenCardViewHolder holder, int position) {
        final KeezenCardItem keezenCardItem = cards.get(position);
        // A disabled row delivers no clicks, so only enabled cards can be chosen.
        holder.linearLayout.setEnabled(keezenCardItem.isEnabled);
        KeezenCard card = getCardForId(keezenCardItem.id);

        holder.imageView.setImageResource(card.getImage());
        holder.title.setText(card.getTitle(holder.title.getContext()));
        holder.description.setText(card.getDescription(holder.description.getContext()));
        // Saved for KeezenCardClickListener, which also passes it on to the listener.
        holder.position = position;
    }

    /**
     * Ids "1" to "13" map to the matching constants; "14" and any other string, e.g. "0" or "15",
     * give THROW_AWAY. A null id throws NullPointerException, because a switch on a null String
     * does.
     */
    private KeezenCard getCardForId(String id) {
        KeezenCard keezenCard;
        switch (id){
            case "1":keezenCard = KeezenCard.ONE;
                break;
            case "2":keezenCard = KeezenCard.TWO;
                break;
            case "3":keezenCard = KeezenCard.THREE;
                break;
            case "4":keezenCard = KeezenCard.FOUR;
                break;
            case "5":keezenCard = KeezenCard.FIVE;
                break;
            case "6":keezenCard = KeezenCard.SIX;
                break;
            case "7":keezenCard = KeezenCard.SEVEN;
                break;
            case "8":keezenCard = KeezenCard.EIGHT;
                break;
            case "9":keezenCard = KeezenCard.NINE;
                break;
            case "10":keezenCard = KeezenCard.TEN;
                break;
            case "11":keezenCard = KeezenCard.ELEVEN;
                break;
            case "12":keezenCard = KeezenCard.TWELVE;
                break;
            case "13":keezenCard = KeezenCard.THIRTEEN;
                break;
            case "14":keezenCard = KeezenCard.THROW_AWAY;
                break;
            default:keezenCard = KeezenCard.THROW_AWAY;
        }
        return keezenCard;
    }

    private View.OnClickListener clickListener = new KeezenCardClickListener(this);

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public void setCards(ArrayList<KeezenCardItem> cards) {
        if (cards != null) {
            this.cards = cards;
            boolean guest = false;
            // Any enabled card sets guest: enabled flags [false, true] give true, and an empty
            // list gives false.
            for (int i = 0; i < this.cards.size(); i++){
                if (this.cards.get(i).isEnabled){
                    guest = true;
                }
            }
            KeezenCardItem keezenColorItem = new KeezenCardItem();
            //Throw away card, enabled only when no other card is
            keezenColorItem.id = "14";
            // With flags [false, false] the throw-away card is enabled; with [true, false] it is
            // disabled.
            keezenColorItem.isEnabled = !guest;
            // Appended after the scan so it is not counted, and added to the caller's own list, so
            // each call with the same list adds another one.
            this.cards.add(keezenColorItem);
            this.notifyDataSetChanged();
        }
    }
}
