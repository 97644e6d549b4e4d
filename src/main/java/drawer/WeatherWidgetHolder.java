package drawer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A weather widget's row in the drawer's widget list. */
public class WeatherWidgetHolder extends RecyclerView.ViewHolder {
    public WeatherWidgetHolder(View widget) {
        super(widget);
    }

    public static View getWidget(WeatherWidgetHolder holder) {
        return holder.itemView;
    }
}
