package app.aldabex;

import android.text.TextUtils;

import com.android.customization.model.decorator.IconMarkBean;
import com.lib.request.NodeBean;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches nodes whose resource tag is exactly "dec". A null tag does not match. and, or and negate
 * delegate to the backported default implementations.
 */
public final class IconTagPredicate implements Predicate {
    public final Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public final Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public final Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object node) {
        return TextUtils.equals("dec", (CharSequence)((IconMarkBean)((NodeBean)node).getResources()).tag);
    }
}
