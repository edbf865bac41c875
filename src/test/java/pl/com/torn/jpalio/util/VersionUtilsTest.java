package pl.com.torn.jpalio.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class VersionUtilsTest
{
    @Test
    public void ordersPartsAsNumbers()
    {
        List<String> versions = Arrays.asList("1.10", "1.9", "1.2.1", "1.2");
        versions.sort(VersionUtils.comparator);
        assertEquals(Arrays.asList("1.2", "1.2.1", "1.9", "1.10"), versions);
    }
}
