/*
 * Renders Word items as cards in a list backed by an ArrayAdapter, each showing the word's text on
 * a background taken from the word's colour resource. Rows are recycled through a ViewHolder
 * stored as the view's tag, so the two view lookups happen once per inflated row.
 */
package com.seldenor.easyjapanese.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.models.Word;

public class WordAdapter extends ArrayAdapter<Word> {

  /**
   * Resource 0 is passed because getView inflates item_word_card itself and never uses the
   * ArrayAdapter's default layout.
   */
  public WordAdapter(Context context) { super(context, 0); }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holderObj;
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_word_card, parent, false);
      holderObj = new ViewHolder(convertView);
      convertView.setTag(holderObj);
    } else {
      // A recycled row already carries the holder made when it was inflated.
      holderObj = (ViewHolder) convertView.getTag();
    }

    holderObj.wordText.setText(getItem(position).getText());
    // The colour resource is the card's background.
    holderObj.cardLayout.setBackgroundResource(getItem(position).getColorRes());

    return convertView;
  }

  private static class ViewHolder {

    public TextView wordText;
    public RelativeLayout cardLayout;

    public ViewHolder(View convertView) {
      wordText = convertView.findViewById(R.id.tvWord);
      cardLayout = convertView.findViewById(R.id.card);
    }
  }
}
