test:
	mkdir -p target
	awk '/class /{t=$$5} / int /{sub(";","");print "de.ralvanex.cew.python:" t "/" $$4 " = " $$6}' src/main/java/de/ralvanex/cew/python/R.java >target/ids.txt
	aapt2 compile --dir src/main/res -o target/res.zip
	aapt2 link target/res.zip --manifest src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk --stable-ids target/ids.txt -o target/app.ap_
	mvn test
