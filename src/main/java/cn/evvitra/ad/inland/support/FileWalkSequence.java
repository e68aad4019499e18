/*
 * Abstract Kotlin Sequence type that declares static accessors, each taking a sequence, for a
 * Path, an array of LinkOption values and two boolean flags.
 */
package cn.evvitra.ad.inland.support;

import java.nio.file.LinkOption;
import java.nio.file.Path;

import kotlin.sequences.Sequence;

public abstract class FileWalkSequence implements Sequence
{
  public static final boolean getPrimaryFlag(FileWalkSequence sequence)
  {
    throw null;
  }

  public static final boolean getSecondaryFlag(FileWalkSequence sequence)
  {
    throw null;
  }

  public static final LinkOption[] getLinkOptions(FileWalkSequence sequence)
  {
    throw null;
  }

  public static final Path getPath(FileWalkSequence sequence)
  {
    throw null;
  }
}
