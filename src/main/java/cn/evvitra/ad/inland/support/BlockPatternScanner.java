/*
 * Cleans one edge column of codewords, on the left or right side of a bounding region, and reads
 * metadata from it. deriveParameters takes a vote on column count, correction level and upper and
 * lower row counts from the cell values. filterByParameters then drops each cell that disagrees
 * with that metadata. The two prune methods walk the region's rows from top to bottom and drop
 * cells whose row numbers break the expected order or lie past the row count. countCellsPerIndex
 * runs deriveParameters and then pruneOutOfRange, and counts the cells left in each row. Every
 * step edits the shared codeword array in place.
 */
package cn.evvitra.ad.inland.support;

public final class BlockPatternScanner extends CodewordColumn
{
  /**
   * True when the column is on the left side. It picks which corners bound the scan, and it shifts
   * the residue that deriveParameters and filterByParameters use.
   */
  public final boolean left;

  public BlockPatternScanner(final BoundingRegion region, final boolean left)
  {
    super(region);
    this.left = left;
  }

  /**
   * Drops codewords whose row numbers do not fit the metadata or the row order of the column.
   */
  public void pruneInvalid(final ColumnMetadata pattern)
  {
    final CodewordCell[] pixels = getCodewords();
    // Row numbers are refreshed before filtering, because filterByParameters reads them.
    refreshAll();
    filterByParameters(pixels, pattern);
    final BoundingRegion region = getRegion();
    final ResultPoint start = left ? region.getTopLeft() : region.getTopRight();
    final ResultPoint end = left ? region.getBottomLeft() : region.getBottomRight();
    // The scan covers the region's vertical extent on this side, converted to array indices.
    // endRow is exclusive.
    int codewordsRow = rowToIndex((int) start.getY());
    final int endRow = rowToIndex((int) end.getY());

    // rowStep is the longest run of cells seen sharing one row number. previousColumnId is the
    // last accepted row number; it starts at -1, so a first cell in row 0 gives a difference of 1.
    // columnOccurrenceIndex counts the cells in the current run.
    int rowStep = 1;
    int previousColumnId = -1;
    int columnOccurrenceIndex = 0;
    for (; codewordsRow < endRow; codewordsRow++)
    {
      final CodewordCell codeword = pixels[codewordsRow];
      if (codeword != null)
      {
        // The difference between this cell's row number and the last accepted one. A value of 0
        // means the same row, 1 means the next row, and anything else is a gap or a step
        // backwards.
        final int currentColumnId = codeword.getRowNumber() - previousColumnId;
        switch (currentColumnId)
        {
        case 0:
          columnOccurrenceIndex++;
          break;
        case 1:
          // Closing a run keeps the longest one: runs of 3 and then 2 leave rowStep at 3.
          rowStep = Math.max(rowStep, columnOccurrenceIndex);
          previousColumnId = codeword.getRowNumber();
          columnOccurrenceIndex = 1;
          break;
        default:
          // The gap in row numbers, to be scaled below into a gap in array cells.
          int firstPadding = currentColumnId;
          // drop rows that go backwards, lie past the row count or jump too far ahead
          if (currentColumnId < 0 || codeword.getRowNumber() >= pattern.getRowCount() || firstPadding > codewordsRow)
          {
            pixels[codewordsRow] = null;
            break;
          }
          // When runs are longer than 2 cells, the gap is widened. For example, a gap of 2 with
          // rowStep 4 gives firstPadding 2 * (4 - 2) = 4.
          if (rowStep > 2)
          {
            firstPadding *= rowStep - 2;
          }
          // drop the row if a codeword lies within the expected gap before it
          boolean neighbourFound = firstPadding >= codewordsRow;
          // If the scaled gap reaches back to index 0 or beyond, neighbourFound starts true and
          // the cell is dropped without a check. Otherwise the loop looks at up to firstPadding
          // cells just above this one and stops at the first non-null cell.
          for (int row = 1; row <= firstPadding && !neighbourFound; row++)
          {
            if (pixels[codewordsRow - row] != null)
            {
              neighbourFound = true;
            }
            else
            {
              neighbourFound = false;
            }
          }

          if (neighbourFound)
          {
            pixels[codewordsRow] = null;
            break;
          }

          // An accepted jump starts a new run at this cell's row number.
          previousColumnId = codeword.getRowNumber();
          columnOccurrenceIndex = 1;
          break;
        }
      }
    }
  }

  /**
   * Walks the rows like pruneInvalid but refreshes each cell as it reaches it. It drops only cells
   * whose row number is at or past the row count. Gaps and backward steps are accepted and become
   * the new previous row.
   */
  public final void pruneOutOfRange(final ColumnMetadata pattern)
  {
    final BoundingRegion region = getRegion();
    final ResultPoint start = left ? region.getTopLeft() : region.getTopRight();
    final ResultPoint end = left ? region.getBottomLeft() : region.getBottomRight();
    int codewordsRow = rowToIndex((int) start.getY());
    final int endRow = rowToIndex((int) end.getY());

    final CodewordCell[] pixels = getCodewords();

    int rowStep = 1;
    int previousColumnId = -1;
    int columnOccurrenceIndex = 0;

    for (; codewordsRow < endRow; codewordsRow++)
    {
      final CodewordCell codeword = pixels[codewordsRow];
      if (codeword != null)
      {
        codeword.refreshRowNumber();
        final int currentColumnId = codeword.getRowNumber() - previousColumnId;
        switch (currentColumnId)
        {
        case 0:
          columnOccurrenceIndex++;
          break;
        case 1:
          rowStep = Math.max(rowStep, columnOccurrenceIndex);
          previousColumnId = codeword.getRowNumber();
          columnOccurrenceIndex = 1;
          break;
        default:
          if (codeword.getRowNumber() >= pattern.getRowCount())
          {
            pixels[codewordsRow] = null;
            break;
          }

          previousColumnId = codeword.getRowNumber();
          columnOccurrenceIndex = 1;
          break;
        }
      }
    }
  }

  /**
   * Collects the values encoded in the codewords of this column and builds the metadata
   * from the most common ones, or returns null if they are incomplete or out of range.
   */
  public ColumnMetadata deriveParameters()
  {
    final CodewordCell[] pixels = getCodewords();
    final ValueTally columnCount = new ValueTally();
    final ValueTally correctionLevel = new ValueTally();
    final ValueTally lowerRowCount = new ValueTally();
    final ValueTally upperRowCount = new ValueTally();

    for (final CodewordCell codeword : pixels)
    {
      if (codeword == null)
      {
        continue;
      }
      codeword.refreshRowNumber();
      // Only the value modulo 30 is used. Which quantity it feeds depends on the row number modulo
      // 3, shifted by 2 on the right side. For example, a left-side cell in row 3 with value 47
      // gives 17, falls in case 0, and adds 17 * 3 + 1 = 52 to correctionLevel.
      final int rowIndicatorValue = codeword.getValue() % 30;
      int codewordColumn = codeword.getRowNumber();
      if (!left)
      {
        codewordColumn += 2;
      }

      switch (codewordColumn % 3)
      {
      case 0:
        correctionLevel.add(rowIndicatorValue * 3 + 1);
        break;
      case 1:
        // One value packs two counts: 17 gives 5 for the upper count and 2 for the lower count.
        upperRowCount.add(rowIndicatorValue / 3);
        lowerRowCount.add(rowIndicatorValue % 3);
        break;
      case 2:
        columnCount.add(rowIndicatorValue + 1);
        break;
      default:
        break;
      }
    }

    // The first value of each tally is used. The result is null if any tally has no votes, if the
    // column count is below 1, or if correction level plus lower row count falls outside 3 to 90.
    if (columnCount.getValues().length == 0 || correctionLevel.getValues().length == 0 || lowerRowCount.getValues().length == 0 || upperRowCount.getValues().length == 0 ||
      columnCount.getValues()[0] < 1 || correctionLevel.getValues()[0] + lowerRowCount.getValues()[0] < 3 ||
      correctionLevel.getValues()[0] + lowerRowCount.getValues()[0] > 90)
    {
      return null;
    }

    final ColumnMetadata result = new ColumnMetadata(columnCount.getValues()[0], correctionLevel.getValues()[0],
      lowerRowCount.getValues()[0], upperRowCount.getValues()[0]);
    // Cells that disagree with the chosen metadata are nulled in the column's own array before the
    // result is returned.
    filterByParameters(pixels, result);

    return result;
  }

  /**
   * Returns how many cells claim each row number below the derived row count, or null when
   * deriveParameters fails. Both steps before counting remove cells from the column.
   */
  public int[] countCellsPerIndex()
  {
    final ColumnMetadata dimension = deriveParameters();
    if (dimension == null)
    {
      return null;
    }

    pruneOutOfRange(dimension);

    // Now we've adjusted codeWords and removed entries plausibly out of bounds. Start
    // counting up cells in each row
    int maxRow = dimension.getRowCount();
    // e.g. how many codeWords we have in each row
    final int[] cellsPerIndex = new int[maxRow];
    for (final CodewordCell codeword : getCodewords())
    {
      if (codeword == null)
      {
        continue;
      }
      final int row = codeword.getRowNumber();
      // Cells outside the scanned range were not pruned, so row numbers at or past maxRow are
      // skipped here to keep the index in bounds.
      if (row >= maxRow)
      {
        continue;
      }

      cellsPerIndex[row]++;
    }

    return cellsPerIndex;
  }

  public boolean isLeft()
  {
    return left;
  }

  /**
   * Nulls, in place, each cell whose row number exceeds the row count or whose value disagrees
   * with dimension for its residue. A row number equal to the row count passes the first check.
   */
  public final void filterByParameters(final CodewordCell[] pixels, final ColumnMetadata dimension)
  {
    for (int codewordIndex = 0; codewordIndex < pixels.length; codewordIndex++)
    {
      final CodewordCell codeword = pixels[codewordIndex];
      if (codeword == null)
      {
        continue;
      }
      final int rowIndicatorValue = codeword.getValue() % 30;
      int codewordColumn = codeword.getRowNumber();
      if (codewordColumn > dimension.getRowCount())
      {
        pixels[codewordIndex] = null;
        continue;
      }

      if (!left)
      {
        codewordColumn += 2;
      }

      switch (codewordColumn % 3)
      {
      case 0:
        if (rowIndicatorValue * 3 + 1 != dimension.getCorrectionLevel())
        {
          pixels[codewordIndex] = null;
        }
        break;
      case 1:
        if (rowIndicatorValue / 3 != dimension.getUpperRowCount() ||
          rowIndicatorValue % 3 != dimension.getLowerRowCount())
        {
          pixels[codewordIndex] = null;
        }
        break;
      case 2:
        if (rowIndicatorValue + 1 != dimension.getColumnCount())
        {
          pixels[codewordIndex] = null;
        }
        break;
      }
    }
  }

  /**
   * Refreshes the row number of every non-null cell.
   */
  public final void refreshAll()
  {
    for (final CodewordCell codeword : getCodewords())
    {
      if (codeword == null)
      {
        continue;
      }
      codeword.refreshRowNumber();
    }
  }

  @Override
  public String toString()
  {
    return "IsLeft: " + left + '\n' + super.toString();
  }
}
