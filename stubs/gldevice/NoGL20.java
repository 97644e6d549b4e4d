// Stand-in for the GPU that libGDX's headless backend runs without: a GL20 that draws nothing. Every
// object it is asked for gets id 1 and every status query (compile, link) answers 1, so textures,
// shaders and batches can be made and used; nothing is rendered.
package gldevice;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public final class NoGL20 {
    public static GL20 create() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
            if (args != null && args.length == 3 && args[2] instanceof IntBuffer) ((IntBuffer) args[2]).put(0, 1);
            Class<?> type = method.getReturnType();
            return type == int.class ? 1 : type == boolean.class ? false : type == float.class ? 0f : type == String.class ? "" : null;
        });
    }
}
