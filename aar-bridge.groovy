// aar-bridge.groovy: run by gmavenplus in the root pom (phase validate), before any module is built.
// Lets Maven build Android code against AAR libraries, with no Android SDK and no Gradle. For every jar module
// of the reactor:
//  1. Maps the Maven type "aar" to "a jar on the class path" for this build, so that aar-typed and jar-typed
//     references to one library (Gradle-made POMs mix both) are one node and one file.
//  2. Gradle-like versions: every library asked for in several versions and not pinned in the module's pom
//     gets the highest one (androidx groups that release in lock-step are aligned to their highest member,
//     as Gradle's module-metadata constraints do). These pins are added to the module's dependencyManagement
//     before Maven resolves it (list: target/aar/auto-pins.xml); pins written in the pom win.
//  3. For each library whose coordinates have no .jar but an .aar, installs the AAR's classes.jar (+ libs/*.jar)
//     into the local repository as <artifactId>-<version>.jar. Then Maven's own resolution puts every AAR's
//     classes on the compile and test class paths.
//  4. Kotlin Multiplatform libraries published for Gradle: follows their .module file to the Android (else JVM)
//     variant where the POM names none (koin-core -> koin-core-jvm) or names the desktop one (drops
//     org.jetbrains.compose.runtime:runtime-desktop, whose Android variant is androidx.compose.runtime).
//  5. Modules with src/main/AndroidManifest.xml: unpacks res/, AndroidManifest.xml and R.txt of every AAR in
//     compile/runtime scope into target/aar/<groupId>/<artifactId>/, rewriting what aapt v1 (Android 10) rejects;
//     writes target/aar/aar.properties (the aapt -S arguments); and writes, for each library package, an R class
//     into target/generated-sources/aar-r whose nested classes extend the app's R classes, so library code that
//     reads its own R (androidx.core.R$styleable ...) finds the app's final ids.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.graph.Exclusion
import org.eclipse.aether.installation.InstallRequest
import org.eclipse.aether.resolution.ArtifactRequest
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

// 1. type aar = a jar on the class path
def aarHandler = new DefaultArtifactHandler('aar')
aarHandler.extension = 'jar'
aarHandler.language = 'java'
aarHandler.addedToClasspath = true
session.container.lookup(ArtifactHandlerManager).addHandlers(['aar': aarHandler])

def system = session.container.lookup(RepositorySystem)
def rs = session.repositorySession
def lrm = rs.localRepositoryManager
def local = { a -> new File(lrm.repository.basedir, lrm.getPathForLocalArtifact(a)) }
def withExt = { a, ext -> new DefaultArtifact(a.groupId, a.artifactId, a.classifier, ext, a.version) }
def key = { a -> "${a.groupId}:${a.artifactId}".toString() }
def toAether = { d ->
    def ext = d.type in [null, 'jar', 'aar', 'test-jar'] ? 'jar' : d.type
    new Dependency(new DefaultArtifact(d.groupId, d.artifactId, d.classifier ?: '', ext, d.version),
            d.scope ?: 'compile', d.optional,
            (d.exclusions ?: []).collect { new Exclusion(it.groupId, it.artifactId, '*', '*') })
}
// every node of a dependency graph once (graphs collected without conflict resolution share subtrees)
def allNodes = { root ->
    def out = [], seen = Collections.newSetFromMap(new IdentityHashMap())
    def walk; walk = { n -> n.children.each { c -> if (seen.add(c)) { out << c; walk(c) } } }
    walk(root); out
}
def vkey = { String v -> v.split(/[.\-]/).collect { it.isInteger() ? String.format('%09d', it as int) : '~' + it } }
def vcmp = { String x, String y -> def a = vkey(x), b = vkey(y); for (i in 0..<Math.min(a.size(), b.size())) { def c = a[i] <=> b[i]; if (c) return c }; a.size() <=> b.size() }

// an AAR's classes.jar (+ libs/*.jar) as one jar
def aarToJar = { File aar, File out ->
    def seen = [] as Set
    out.withOutputStream { os ->
        def zos = new ZipOutputStream(os)
        new ZipFile(aar).withCloseable { z ->
            z.entries().findAll { it.name == 'classes.jar' || (it.name.startsWith('libs/') && it.name.endsWith('.jar')) }.each { je ->
                def zin = new ZipInputStream(z.getInputStream(je))
                for (def e = zin.nextEntry; e != null; e = zin.nextEntry) {
                    if (e.directory || !seen.add(e.name)) continue
                    zos.putNextEntry(new ZipEntry(e.name)); zos << zin; zos.closeEntry()
                }
            }
        }
        if (seen.isEmpty()) { zos.putNextEntry(new ZipEntry('META-INF/aar-without-classes')); zos.closeEntry() }
        zos.finish()
    }
}

// attributes of the platform that aapt links against (Debian's framework-res is Android 10, API 29)
def frameworkAttrs = null
def loadFrameworkAttrs = { String fw ->
    if (frameworkAttrs == null) {
        if (!new File(fw).exists()) throw new IllegalStateException("aar-bridge: ${fw} is missing: apt-get install -y aapt android-framework-res")
        def text = ['aapt', 'dump', 'resources', fw].execute().text
        frameworkAttrs = (text =~ / android:attr\/(\w+):/).collect { it[1] } as Set
        if (frameworkAttrs.isEmpty()) throw new IllegalStateException("aar-bridge: 'aapt dump resources ${fw}' listed no attrs: apt-get install -y aapt android-framework-res")
    }
    frameworkAttrs
}
// what aapt v1 rejects in AAR resources compiled for aapt2 and newer platforms
def anyFormat = 'reference|string|integer|boolean|color|float|dimension|fraction'
def sanitizeValues = { String t, Set fw ->
    t = t.replaceAll(/<id(\s)/, '<item type="id"$1').replaceAll(/<\/id>/, '</item>')            // <id name=".."/>
    t.replaceAll(/<attr\s[^>]*name="android:(\w+)"[^>]*?\/>/) { all, n ->                      // <attr name="android:x" .../>
        fw.contains(n) ? "<attr name=\"android:${n}\"/>" : "<attr name=\"android_${n}\" format=\"${anyFormat}\"/>"
    }.replaceAll(/(?s)<item\s+name="android:(\w+)"[^>]*>.*?<\/item>/) { all, n -> fw.contains(n) ? all : '' }
}
def sanitizeXml = { String t, Set fw ->
    t.replaceAll(/\sandroid:(\w+)="[^"]*"/) { all, n -> fw.contains(n) ? all : '' }
     .replaceAll(/"@id\//, '"@+id/')                                                           // ids used before they are declared
}

session.projects.findAll { it.packaging != 'pom' }.each { p ->
    def aarRoot = new File(p.build.directory, 'aar')
    aarRoot.mkdirs()
    def pomManaged = (p.dependencyManagement?.dependencies ?: []).collect { "${it.groupId}:${it.artifactId}".toString() } as Set
    def atomic = ~/androidx\.(activity|appcompat|collection|compose\..*|fragment|lifecycle|navigation|paging|savedstate)/
    def autoPins = [:], highest = [:], nodes = [], aars = [], added = []
    int bridged = 0
    for (int pass = 0; pass < 4; pass++) {
        def req = new CollectRequest()
        req.dependencies = p.dependencies.collect(toAether)
        def pinned = { -> (p.dependencyManagement?.dependencies ?: []).collect(toAether) +
                autoPins.collect { k, v -> def (g, a) = k.split(':'); new Dependency(new DefaultArtifact(g, a, '', 'jar', v), null) } }
        req.managedDependencies = pinned()
        req.repositories = p.remoteProjectRepositories

        // 2. Gradle-like versions, repeated until no new conflicts appear
        def dirty = new DefaultRepositorySystemSession(rs)
        dirty.dependencyGraphTransformer = null
        for (int round = 0; round < 5; round++) {
            def versions = [:].withDefault { [] as Set }
            allNodes(system.collectDependencies(dirty, req).root).each { n -> versions[key(n.artifact)] << n.artifact.version }
            versions.each { k, vs -> vs.each { v -> if (!highest[k] || vcmp(v, highest[k]) > 0) highest[k] = v } }
            def groupMax = [:]
            highest.each { k, v -> def g = k.split(':')[0]; if (g ==~ atomic && (!groupMax[g] || vcmp(v, groupMax[g]) > 0)) groupMax[g] = v }
            def changed = 0
            versions.each { k, vs ->
                def g = k.split(':')[0]
                def want = (groupMax[g] && vcmp(groupMax[g], highest[k]) > 0) ? groupMax[g] : highest[k]
                if (k in pomManaged || autoPins[k] == want) return
                if (vs.size() > 1 || vs[0] != want) { autoPins[k] = want; highest[k] = want; changed++ }
            }
            if (!changed) break
            req.managedDependencies = pinned()
        }

        // 3. a jar for every AAR
        nodes = allNodes(system.collectDependencies(rs, req).root).unique { it.artifact.toString() }
        aars = []
        nodes.each { n ->
            def a = n.artifact
            if (a.extension != 'jar') return
            File aarFile = local(withExt(a, 'aar'))
            def pom = local(withExt(a, 'pom'))
            if (!local(a).exists()) {
                def m = pom.exists() ? (pom.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/) : null
                boolean haveJar = false
                if (!(m?.find() && m.group(1) == 'aar')) {
                    try { system.resolveArtifact(rs, new ArtifactRequest(a, req.repositories, null)); haveJar = true }
                    catch (Exception e) { log.debug("aar-bridge: no jar for ${a}") }
                }
                if (!haveJar) {
                    aarFile = system.resolveArtifact(rs, new ArtifactRequest(withExt(a, 'aar'), req.repositories, null)).artifact.file
                    def tmp = File.createTempFile('aar-bridge', '.jar')
                    aarToJar(aarFile, tmp)
                    system.install(rs, new InstallRequest().addArtifact(a.setFile(tmp)))
                    tmp.delete()
                    bridged++
                }
            }
            if (aarFile.exists() && n.dependency.scope in ['compile', 'runtime']) aars << [a, aarFile]
        }
        // 4. Kotlin Multiplatform libraries: Gradle picks each one's Android (else JVM) variant from its .module
        // file; Maven follows the POM, which may name no variant (koin-core) or the desktop one (koin-compose-jvm ->
        // compose runtime-desktop). Do what Gradle does, then collect again.
        def inGraph = nodes.collect { key(it.artifact) } as Set
        def moduleOf = { g, art, v ->
            try { new groovy.json.JsonSlurper().parse(system.resolveArtifact(rs, new ArtifactRequest(
                    new DefaultArtifact(g, art, '', 'module', v), req.repositories, null)).artifact.file) }
            catch (Exception e) { null }
        }
        def javaVariants = { m -> (m?.variants ?: []).findAll { it.attributes?.'org.gradle.usage' in ['java-runtime', 'java-api'] } }
        def platform = { vr -> vr.attributes?.'org.jetbrains.kotlin.platform.type' }
        added = []
        nodes.each { n ->
            def a = n.artifact
            def pom = local(withExt(a, 'pom'))
            if (a.extension != 'jar' || !pom.exists() || !pom.text.contains('published-with-gradle-metadata')) return
            def m = moduleOf(a.groupId, a.artifactId, a.version)
            if (m == null) return
            def addDep = { String g, String art, String v ->
                if ("${g}:${art}".toString() in inGraph || !v) return
                p.model.addDependency(new org.apache.maven.model.Dependency(groupId: g, artifactId: art, version: v, scope: n.dependency.scope))
                inGraph << "${g}:${art}".toString()
                added << "${a} -> ${g}:${art}:${v}"
            }
            def comp = m.component
            if (comp?.url && "${comp.group}:${comp.module}".toString() != key(a)) {
                // a platform module (-jvm, -desktop) that Maven took although its library has an Android variant
                def android = javaVariants(moduleOf(comp.group, comp.module, comp.version)).find { platform(it) == 'androidJvm' }
                def at = android?.'available-at'
                def served = { g, art, v -> try { system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, art, '', 'pom', v), req.repositories, null)); true } catch (Exception e) { false } }
                if (android && !(at && "${at.group}:${at.module}".toString() == key(a)) && !javaVariants(m).any { platform(it) == 'androidJvm' }
                        && (!at || served(at.group, at.module, at.version))) {
                    p.model.dependencies.each { d -> d.addExclusion(new org.apache.maven.model.Exclusion(groupId: a.groupId, artifactId: a.artifactId)) }
                    added << "${a} excluded (not the Android variant of ${comp.group}:${comp.module})"
                    if (at) addDep(at.group, at.module, at.version)
                    else android.dependencies.each { d -> addDep(d.group, d.module, d.version?.requires ?: d.version?.strictly ?: d.version?.prefers) }
                }
            } else if (!new ZipFile(local(a)).withCloseable { z -> z.entries().any { it.name.endsWith('.class') } }) {
                // a library root whose jar holds no classes (koin-core): add its Android, else JVM, variant
                def vs = javaVariants(m)
                def targets = vs.findResults { it.'available-at' ? "${it.'available-at'.group}:${it.'available-at'.module}".toString() : null }
                def at = ['androidJvm', 'jvm'].findResult { t -> vs.find { platform(it) == t } }?.'available-at'
                if (at && !targets.any { it in inGraph }) addDep(at.group, at.module, at.version)
            }
        }
        added.each { log.info("aar-bridge: ${p.artifactId}: Gradle-metadata variant: ${it}") }
        if (!added) break
    }
    if (p.model.dependencyManagement == null) p.model.dependencyManagement = new org.apache.maven.model.DependencyManagement()
    autoPins.each { k, v ->
        def (g, a) = k.split(':')
        p.model.dependencyManagement.addDependency(new org.apache.maven.model.Dependency(groupId: g, artifactId: a, version: v))
    }
    new File(aarRoot, 'auto-pins.xml').text = autoPins.sort().collect { k, v ->
        def (g, a) = k.split(':')
        "      <dependency><groupId>${g}</groupId><artifactId>${a}</artifactId><version>${v}</version></dependency>"
    }.join('\n') + '\n'
    nodes.each { n ->
        def a = n.artifact
        if (highest[key(a)] && vcmp(a.version, highest[key(a)]) < 0)
            log.warn("aar-bridge: ${p.artifactId}: ${a} is below the highest version asked for, ${highest[key(a)]}")
    }

    // 5. resources and R classes for Android modules
    def manifest = new File(p.properties['android.manifest'] ?: "${p.basedir}/src/main/AndroidManifest.xml")
    if (manifest.exists()) {
        def fw = loadFrameworkAttrs(p.properties['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk')
        def appPackage = (manifest.text =~ /package="([^"]+)"/)[0][1]
        def resDirs = [], rTypes = [:].withDefault { [] as Set }
        aars.each { a, File aarFile ->
            def dir = new File(aarRoot, "${a.groupId}/${a.artifactId}")
            dir.deleteDir()
            new ZipFile(aarFile).withCloseable { z ->
                z.entries().findAll { !it.directory && (it.name.startsWith('res/') || it.name in ['AndroidManifest.xml', 'R.txt']) }.each { e ->
                    def f = new File(dir, e.name); f.parentFile.mkdirs()
                    if (e.name.startsWith('res/') && e.name.endsWith('.xml')) {
                        def t = z.getInputStream(e).getText('UTF-8')
                        f.setText(e.name.startsWith('res/values') ? sanitizeValues(t, fw) : sanitizeXml(t, fw), 'UTF-8')
                    } else f.withOutputStream { it << z.getInputStream(e) }
                }
            }
            if (new File(dir, 'res').exists()) resDirs << new File(dir, 'res')
            def rTxt = new File(dir, 'R.txt'), libManifest = new File(dir, 'AndroidManifest.xml')
            if (rTxt.exists() && rTxt.size() > 0 && libManifest.exists()) {
                def pkg = (libManifest.text =~ /package="([^"]+)"/)
                if (pkg.find() && pkg.group(1) != appPackage) rTxt.eachLine { l -> def w = l.split(' '); if (w.size() > 2) rTypes[pkg.group(1)] << w[1] }
            }
        }
        new File(aarRoot, 'aar.properties').text = 'aar.aapt.args=' + resDirs.collect { "-S ${it}" }.join(' ') + '\n'
        def rRoot = new File(p.build.directory, 'generated-sources/aar-r')
        rRoot.deleteDir()
        rTypes.each { pkg, types ->
            def f = new File(rRoot, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
            f.text = "package ${pkg};\n\n/** Generated by aar-bridge.groovy: this library's resources, numbered in the app's R. */\n" +
                    "public final class R {\n    private R() {}\n" +
                    types.sort().collect { "    public static class ${it} extends ${appPackage}.R.${it} {}\n" }.join('') + '}\n'
        }
        log.info("aar-bridge: ${p.artifactId}: ${resDirs.size()} AAR res dirs, ${rTypes.size()} library R classes")
    }
    log.info("aar-bridge: ${p.artifactId}: ${nodes.size()} libraries, ${autoPins.size()} auto-pinned, ${bridged} jars made from AARs now")
}
