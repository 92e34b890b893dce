package com.jalnorex.live.music;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Background music with lyrics: each time tag of an lrc line starts that text at its time;
 * hundredths and thousandths are both read as milliseconds.
 */
public class LyricTimingTest {

    @Test
    public void everyTimeTagStartsTheLine() {
        List<LyricLine> lines = new ArrayList<>();
        LyricParser.parseLine("[00:12.50][01:02]la la", lines);
        LyricParser.parseLine("[00:03.125]intro", lines);
        LyricParser.parseLine("no tag", lines);
        assertEquals(3, lines.size());
        assertEquals(12_500, lines.get(0).getStartTime());
        assertEquals(62_000, lines.get(1).getStartTime());
        assertEquals("la la", lines.get(1).getText());
        assertEquals(3_125, lines.get(2).getStartTime());
    }
}
