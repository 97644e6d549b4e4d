package app.aldabex;

import android.text.TextUtils;

import com.android.customization.model.decorator.IconMarkBean;
import com.lib.request.NodeBean;

import java.util.function.Predicate;

/**
 * Matches nodes whose resource tag is exactly "dec". A null tag does not match. and, or and negate
 * delegate to Predicate's default implementations.
 */
public final class IconTagPredicate implements Predicate {
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        return Predicate.super.negate();
    }

    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object node) {
        return TextUtils.equals("dec", (CharSequence)((IconMarkBean)((NodeBean)node).getResources()).tag);
    }
}
