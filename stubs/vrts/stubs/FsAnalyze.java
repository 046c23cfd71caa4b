/*
 * Stand-in for the backup product's native scanner /usr/openv/netbackup/bin/fsanalyze
 * (it can't be had). Installed at that path by stubs/fsanalyze-install.sh.
 *
 * With no argument it prints the mounted file systems, one a line, as FileSystemList reads them.
 * With a file system (or folder) as argument it walks the regular files under it, staying on
 * that file system, and prints the report that DataFiles.createDataFiles, DataFiles.isZeroData
 * and DataCruncher read:
 *   a header line
 *   the units line: n where the sizes are given in units of 2^n bytes (0, 10, 20, ...)
 *   six blocks (count by size, size by size, count by access age, size by access age,
 *   count by modification age, size by modification age), each:
 *     number of points / end of the range / x values / non-migrated series / migrated series
 *   the What-If cube: X Y Z (19 sizes, 15 access ages, 15 modification ages), then Z*Y lines
 *   of X integers: the data in files at least that large, not accessed and not modified
 *   for at least that long.
 * Nothing is migrated on this machine, so the migrated series are all zeros.
 */
package vrts.stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FsAnalyze {

	/** Lower bounds of the 19 size buckets ("0 b", "8 k" ... "1 G"). */
	static final long[] SIZES = new long[19];
	/** Lower bounds of the 15 age buckets in days ("0 days" ... "1 year"). */
	static final int[] DAYS = { 0, 1, 2, 3, 4, 5, 6, 7, 14, 21, 30, 60, 90, 180, 365 };
	static {
		SIZES[0] = 0;
		for (int i = 1; i < SIZES.length; i++)
			SIZES[i] = 8192L << (i - 1);
	}

	/** Files counted: [size bucket][access age bucket][modification age bucket]. */
	final long[][][] count = new long[SIZES.length][DAYS.length][DAYS.length];
	/** Bytes in those files. */
	final long[][][] bytes = new long[SIZES.length][DAYS.length][DAYS.length];
	long nFiles, nBytes;
	final long now = System.currentTimeMillis();

	public static void main(String[] args) throws IOException {
		PrintStream out = System.out;
		if (args.length == 0) {
			for (String fs : mountedFileSystems())
				out.println(fs);
		} else {
			FsAnalyze scan = new FsAnalyze();
			scan.walk(Paths.get(args[0]));
			scan.print(args[0], out);
		}
		out.flush();
	}

	/** Mount points of /proc/mounts that hold space (leaves out proc, sysfs, cgroup, ...). */
	static List<String> mountedFileSystems() throws IOException {
		List<String> list = new ArrayList<String>();
		File mounts = new File("/proc/mounts");
		if (!mounts.exists()) {
			for (File root : File.listRoots())
				list.add(root.getPath());
			return list;
		}
		BufferedReader br = new BufferedReader(new FileReader(mounts));
		String line;
		while ((line = br.readLine()) != null) {
			String[] f = line.split(" ");
			if (f.length < 2)
				continue;
			String mp = f[1].replace("\\040", " ").replace("\\011", "\t").replace("\\134", "\\");
			if (new File(mp).getTotalSpace() > 0 && !list.contains(mp))
				list.add(mp);
		}
		br.close();
		return list;
	}

	void walk(final Path top) throws IOException {
		final Object dev = device(top);
		Files.walkFileTree(top, new SimpleFileVisitor<Path>() {
			public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes a) {
				if (dev != null && !dev.equals(device(dir)))
					return FileVisitResult.SKIP_SUBTREE;	// another file system mounted here
				return FileVisitResult.CONTINUE;
			}
			public FileVisitResult visitFile(Path file, BasicFileAttributes a) {
				if (a.isRegularFile())
					add(a.size(), a.lastAccessTime().toMillis(), a.lastModifiedTime().toMillis());
				return FileVisitResult.CONTINUE;
			}
			public FileVisitResult visitFileFailed(Path file, IOException e) {
				return FileVisitResult.CONTINUE;
			}
		});
	}

	static Object device(Path p) {
		try {
			return Files.getAttribute(p, "unix:dev", LinkOption.NOFOLLOW_LINKS);
		} catch (Exception e) {
			return null;
		}
	}

	void add(long size, long atime, long mtime) {
		int s = sizeBucket(size), a = ageBucket(atime), m = ageBucket(mtime);
		count[s][a][m]++;
		bytes[s][a][m] += size;
		nFiles++;
		nBytes += size;
	}

	static int sizeBucket(long size) {
		int i = SIZES.length - 1;
		while (size < SIZES[i])
			i--;
		return i;
	}

	int ageBucket(long time) {
		long days = (now - time) / 86400000L;
		int i = DAYS.length - 1;
		while (i > 0 && days < DAYS[i])
			i--;
		return i;
	}

	void print(String fs, PrintStream out) {
		// smallest unit 2^n bytes in which the whole amount fits the cube's integers
		int shift = 0;
		while ((nBytes >> shift) > Integer.MAX_VALUE)
			shift += 10;
		double unit = (double) (1L << shift);

		out.println("fsanalyze " + fs + " files " + nFiles + " bytes " + nBytes);
		out.println(shift);

		// 0: size, 1: access age, 2: modification age
		for (int axis = 0; axis < 3; axis++) {
			int n = axis == 0 ? SIZES.length : DAYS.length;
			double[] c = new double[n], b = new double[n];
			for (int s = 0; s < SIZES.length; s++)
				for (int a = 0; a < DAYS.length; a++)
					for (int m = 0; m < DAYS.length; m++) {
						int k = axis == 0 ? s : axis == 1 ? a : m;
						c[k] += count[s][a][m];
						b[k] += bytes[s][a][m] / unit;
					}
			String end = axis == 0 ? String.valueOf(SIZES[n - 1]) : String.valueOf(DAYS[n - 1]);
			printBlock(out, n, end, c);
			printBlock(out, n, end, b);
		}

		// What-If cube: data (in the units above) at or over each threshold of all three
		out.println();
		out.println(SIZES.length);
		out.println(DAYS.length);
		out.println(DAYS.length);
		for (int m = 0; m < DAYS.length; m++)
			for (int a = 0; a < DAYS.length; a++) {
				StringBuilder sb = new StringBuilder();
				for (int s = 0; s < SIZES.length; s++) {
					long sum = 0;
					for (int s2 = s; s2 < SIZES.length; s2++)
						for (int a2 = a; a2 < DAYS.length; a2++)
							for (int m2 = m; m2 < DAYS.length; m2++)
								sum += bytes[s2][a2][m2];
					sb.append(s > 0 ? " " : "").append(sum >> shift);
				}
				out.println(sb);
			}
	}

	static void printBlock(PrintStream out, int n, String end, double[] values) {
		StringBuilder x = new StringBuilder(), y = new StringBuilder(), z = new StringBuilder();
		for (int i = 0; i < n; i++) {
			String sep = i > 0 ? " " : "";
			x.append(sep).append(i + 1);
			y.append(sep).append(String.format(Locale.ROOT, "%.1f", values[i]));
			z.append(sep).append("0.0");
		}
		out.println();
		out.println(n);
		out.println(end);
		out.println(x);
		out.println(y);
		out.println(z);
	}
}
