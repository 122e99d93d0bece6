package k.a.a;

import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executor;

/**
 * Stand-in (events SDK, see c.u.a): the settings client. g fetches (nothing to fetch here, so it
 * succeeds at once), f runs its callbacks, active holds the settings switched on.
 */
public class sc implements pp {
    public final Set<String> active = new TreeSet<>();
    public final Executor f = Runnable::run;
    public final Fetcher g = new Fetcher();

    public static class Fetcher {
        public Task d(long minimumIntervalSeconds) {
            return new Task(null);
        }
    }

    /** A finished step: error is null on success. Continuations run on the executor given. */
    public static class Task {
        public final wp error;

        public Task(wp error) {
            this.error = error;
        }

        public Task g(Step next, Executor executor, Object unused) {
            Task[] result = {this};
            if (error == null) executor.execute(() -> result[0] = next.run(this));
            return result[0];
        }

        public Task e(Step listener, Executor executor, Object unused) {
            executor.execute(() -> listener.run(this));
            return this;
        }
    }

    public interface Step {
        Task run(Task previous);
    }
}
