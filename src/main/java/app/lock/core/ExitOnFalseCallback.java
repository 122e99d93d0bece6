/*
 * Calls a.h() only when the Boolean result is false. The constructor argument and any error are
 * ignored.
 */
package app.lock.core;

import c.u.a;

import k.a.a.mc;
import k.a.a.wp;

public class ExitOnFalseCallback implements mc {
    public ExitOnFalseCallback(a callback) {}

    @Override
    public void b(Object response) {
        if (!(Boolean) response) a.h();
    }

    @Override
    public void a(wp error) {}
}
