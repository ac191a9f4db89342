// Stand-in for the host game's API: a picked name.
package com.fs.starfarer.api.impl.campaign.procgen;

public class ProcgenUsedNames {
    public static class NamePick {
        public final NameGenData spec;
        public final String nameWithRomanSuffixIfAny, secondaryWithRomanSuffixIfAny;

        public NamePick(NameGenData spec, String nameWithRomanSuffixIfAny, String secondaryWithRomanSuffixIfAny) {
            this.spec = spec;
            this.nameWithRomanSuffixIfAny = nameWithRomanSuffixIfAny;
            this.secondaryWithRomanSuffixIfAny = secondaryWithRomanSuffixIfAny;
        }
    }
}
