package com.jalnorex.live.music;

import com.jalnorex.common.CommonAppConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the lyrics (.lrc, next to the song in the music folder) of a downloaded song: each
 * "[mm:ss.xx]text" line becomes a LyricLine starting at that time and ending where the next one
 * starts. A song without lyrics gives an empty list.
 */
public class LyricParser {

    private static final Pattern TIME = Pattern.compile("\\[(\\d{1,2}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    public static List<LyricLine> parse(String songId) {
        List<LyricLine> lines = new ArrayList<>();
        File file = new File(CommonAppConfig.musicDir + songId + ".lrc");
        if (!file.exists()) {
            return lines;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                parseLine(line, lines);
            }
        } catch (IOException e) {
            return lines;
        }
        lines.sort((a, b) -> Long.compare(a.getStartTime(), b.getStartTime()));
        for (int i = 0; i < lines.size(); i++) {
            lines.get(i).setIndex(i);
            if (i + 1 < lines.size()) {
                lines.get(i).setEndTime(lines.get(i + 1).getStartTime());
            }
        }
        return lines;
    }

    /** One lrc line may carry several time tags for the same text. */
    static void parseLine(String line, List<LyricLine> out) {
        Matcher m = TIME.matcher(line);
        List<Long> times = new ArrayList<>();
        int end = 0;
        while (m.find() && m.start() == end) {
            long ms = Long.parseLong(m.group(1)) * 60_000 + Long.parseLong(m.group(2)) * 1000;
            String frac = m.group(3);
            if (frac != null) {
                ms += Long.parseLong(frac) * (frac.length() == 1 ? 100 : frac.length() == 2 ? 10 : 1);
            }
            times.add(ms);
            end = m.end();
        }
        String text = line.substring(end).trim();
        for (long t : times) {
            out.add(new LyricLine(t, text));
        }
    }
}
