/*
 * Binds the owner's days list, one string per cell, into square day labels laid out in a grid.
 * Each bind sizes the label from the owner's cell dimensions, sets the weight by column, and
 * colors the label by comparing the entry with the owner's selectedDay and todayDay.
 */
package app.launcher.drawer;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

import handlers.ClickHandler;

public final class CalendarGridAdapter extends RecyclerView.Adapter {
    public final DrawerHost owner;

    public CalendarGridAdapter(DrawerHost owner) {
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        return this.owner.days.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same MarginLayoutParams object is edited and then reassigned so that size and
        // margins take effect together.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)((DayViewHolder)holder).dayText.getLayoutParams();
        // Click handling gets the day string at the holder's absolute adapter position, while the
        // label text below uses the bound position.
        String dayHolder = (String)this.owner.days.get(((DayViewHolder)holder).getAbsoluteAdapterPosition());
        ((DayViewHolder)holder).itemView.setOnClickListener(new ClickHandler(3, this, dayHolder));
        // The label is a square on the smaller cell side. With width 40 and height 50 it is 40 by
        // 40, with a margin of 5 above and below.
        lp.height = Math.min(this.owner.cellWidth, this.owner.cellHeight);
        lp.width = Math.min(this.owner.cellWidth, this.owner.cellHeight);
        if(this.owner.cellWidth < this.owner.cellHeight) {
            int extraSpace = (this.owner.cellHeight - this.owner.cellWidth) / 2;
            lp.topMargin = extraSpace;
            lp.bottomMargin = extraSpace;
        }
        ((DayViewHolder)holder).dayText.setLayoutParams(lp);
        ((DayViewHolder)holder).dayText.setText("" + this.owner.days.get(position));
        // position mod 7 gives the column in a seven-column row; columns 0 and 6 use the regular
        // face and the rest are bold.
        int dayOfWeek = position % 7;
        if(dayOfWeek == 0 || dayOfWeek == 6) {
            ((DayViewHolder)holder).dayText.setTypeface(Typeface.DEFAULT);
        } else {
            ((DayViewHolder)holder).dayText.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // Matching is by string, and selection takes priority over today; otherwise the background
        // is cleared, since recycled holders may still carry the circle.
        if(TextUtils.equals("" + this.owner.selectedDay, (CharSequence)this.owner.days.get(position))) {
            ((DayViewHolder)holder).dayText.setTextColor(-1);
            ((DayViewHolder)holder).dayText.setBackgroundDrawable(this.owner.getResources().getDrawable(R.drawable.colored_day_circle));
        } else {
            ((DayViewHolder)holder).dayText.setBackgroundDrawable(null);
            if(TextUtils.equals("" + this.owner.todayDay, (CharSequence)this.owner.days.get(position))) {
                ((DayViewHolder)holder).dayText.setTextColor( -56798);
            } else {
                ((DayViewHolder)holder).dayText.setTextColor(-16777216);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DayViewHolder holder = new DayViewHolder(LayoutInflater.from(this.owner.getContext()).inflate(R.layout.calendar_day_layout, parent, false));
        holder.dayText = (TextView)holder.itemView;
        return holder;
    }
}
