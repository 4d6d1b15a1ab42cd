package utils;

import android.os.Looper;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * Application Not Responding Error
 */
public class AppNotRespondingError extends Error {
	private static final long serialVersionUID = 1L;

	private AppNotRespondingError(ThreadSnapshot.ThreadSnapshotError error) {
		super("Application Not Responding", error);
	}

	static AppNotRespondingError buildAnrWithThreads(String filteredThreadNamePrefix, boolean includeEmptyStacks) {

		final Thread mainThread = Looper.getMainLooper().getThread();
		
		/*
		 * Collect all threads by using Thread.getAllStackTraces() and sort
		 * them so that the main thread comes last.
		 */
		Map<Thread, StackTraceElement[]> threadStacks = new TreeMap<>((lhs, rhs) ->
		{
			if (lhs == rhs)
				return 0;

			if (lhs == mainThread)
			/* Main thread sorts after all others */
				return 1;
			if (rhs == mainThread)
			/* Main thread sorts after all others */
				return -1;

			/*
			 * Other threads are ordered by name in reverse alphabetical order
			 */
			return rhs.getName().compareTo(lhs.getName());
		});

		for (Map.Entry<Thread, StackTraceElement[]> threadStack : Thread.getAllStackTraces().entrySet()) {
			if (threadStack.getKey() == mainThread ||
					(threadStack.getKey().getName().startsWith(filteredThreadNamePrefix) &&
							(includeEmptyStacks || threadStack.getValue().length > 0))) {

				// Threads with equal names compare as equal, so only one entry per name survives.
				// A later put replaces the earlier stack.
				threadStacks.put(threadStack.getKey(), threadStack.getValue());
			}
		}
		// This guarantees the main thread is present even if the snapshot lacked it.
		if (!threadStacks.containsKey(mainThread))
			threadStacks.put(mainThread, mainThread.getStackTrace());

		/*
		 * Build a nested set of thread errors from collected threads. Each
		 * thread's error wraps the one built before it, so the last thread in
		 * the sorted order becomes the outermost cause.
		 */
		ThreadSnapshot.ThreadSnapshotError root = null;
		for (Map.Entry<Thread, StackTraceElement[]> threadStack : threadStacks.entrySet()) {
			// With threads "b", "a" and main, the sort order is b, a, main. The result is main
			// wrapping a wrapping b.
			root = (new ThreadSnapshot(describeThread(threadStack.getKey()), threadStack.getValue())).new ThreadSnapshotError(root);
		}

		return new AppNotRespondingError(root);
	}

	/**
	 * Only collects the stack trace of the main thread.
	 *
	 * @return An instance of {@link AppNotRespondingError} holding the main thread's stack trace
	 */
	static AppNotRespondingError buildMainThreadAnr() {
		Thread mainThread = Looper.getMainLooper().getThread();
		StackTraceElement[] mainThreadStackTrace = mainThread.getStackTrace();
		return new AppNotRespondingError((new ThreadSnapshot(describeThread(mainThread), mainThreadStackTrace)).new ThreadSnapshotError(null));
	}

	private static String describeThread(Thread thread) {
		return thread.getName() + " (state = " + thread.getState() + ")";
	}

	/**
	 * Name and stack trace of one thread
	 */
	private static class ThreadSnapshot implements Serializable {
		private final String threadName;
		private final StackTraceElement[] stackTrace;

		private ThreadSnapshot(String threadName, StackTraceElement[] stackTrace) {
			this.threadName = threadName;
			this.stackTrace = stackTrace;
		}

		private class ThreadSnapshotError extends Throwable {
			private ThreadSnapshotError(ThreadSnapshotError parent) {
				super(threadName, parent);
			}

			@Override
			public Throwable fillInStackTrace() {
				setStackTrace(stackTrace);
				return this;
			}
		}
	}

	@Override
	public Throwable fillInStackTrace() {
		//noinspection ZeroLengthArrayAllocation
		setStackTrace(new StackTraceElement[0]);
		return this;
	}
}
