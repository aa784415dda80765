/*
 * Stand-in for the ButterKnife runtime under its shrunk name (butterknife.a.a): the required,
 * typed view lookup some _ViewBinding classes call as a.a(source, id, who, cls). It is the same
 * lookup as butterknife.internal.Utils.findRequiredViewAsType.
 */
package butterknife.a;

import android.view.View;

import butterknife.internal.Utils;

public final class a {
    private a() {
    }

    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
