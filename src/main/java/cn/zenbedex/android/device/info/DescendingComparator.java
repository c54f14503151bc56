/*
 * Orders keys by their Integer value in RankHolder.ranks, highest rank first.
 */
package cn.zenbedex.android.device.info;

import java.util.Comparator;

class DescendingComparator
        implements Comparator
{
    @Override
    public int compare(Object first, Object second)
    {
        int i = 0;
        // Returns 1 when the first rank is smaller, so larger ranks sort earlier. For example,
        // ranks 5 and 3 give -1, which puts 5 ahead.
        if (((Integer)RankHolder.ranks.get(first)).intValue() < ((Integer)RankHolder.ranks.get(second)).intValue())
            i = 1;
        else if (((Integer)RankHolder.ranks.get(first)).intValue() == ((Integer)RankHolder.ranks.get(second)).intValue())
            i = 0;
        else
            i = -1;
        return i;
    }
}
